/*
 * Holds the answer of a picture or video upload; with no setters or constructor, its fields can be
 * filled only reflectively, as by a JSON parser, and stay null otherwise.
 */
package com.privelix.weiyedai.bean;

/**
 * Answer of the picture and video uploads.
 */
public class FileBean {

    private String filename;
    private String videoUrl;
    private String videoPic;
    private String videoTime;
    private String videosTime;

    public String getFilename() {
        return filename;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPic() {
        return videoPic;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public String getVideosTime() {
        return videosTime;
    }
}
