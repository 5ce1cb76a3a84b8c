/*
 * Holds one comment on a topic and lets the screen change its like state in place: the stored 0/1
 * int is_liked is read through hasLiked and written through setLiked, next to a like count that
 * has its own setter.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 话题评论
 */
public class CommentItem implements Serializable {
    private String id;
    private String student_name;
    private String photo;
    private String content;
    private String created_at;
    private int like_count;
    private int is_liked;

    public String getId() {
        return id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    /**
     * Only exactly 1 counts as liked; 0 or any other value reads as false.
     */
    public boolean hasLiked() {
        return is_liked == 1;
    }

    /**
     * Stores true as 1 and false as 0, so hasLiked then returns the same boolean; like_count is
     * not adjusted here and has to be set on its own.
     */
    public void setLiked(boolean liked) {
        is_liked = liked ? 1 : 0;
    }
}
