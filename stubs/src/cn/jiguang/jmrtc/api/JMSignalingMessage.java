package cn.jiguang.jmrtc.api;

/**
 * Stand-in for the JMRtc SDK's signalling message (not served by any registry): only the media
 * type of a call.
 */
public class JMSignalingMessage {
    public enum MediaType {
        AUDIO, VIDEO
    }
}
