/*
 * Holds one discussion topic: title, content, author name, time text, like and comment counters
 * and an is_liked int. With no setters, its like state cannot be changed in place as CommentItem's
 * can.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 话题
 */
public class TopicItem implements Serializable {
    private String id;
    private String title;
    private String content;
    private String student_name;
    private String created_at;
    private int like_count;
    private int comment_count;
    private int is_liked;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    /**
     * Only 1 reads as liked; 0 or any other value gives false.
     */
    public boolean hasLiked() {
        return is_liked == 1;
    }
}
