/*
 * Holds one frame's filename, author and url as parsed by FrameRepository, along with the
 * repository that created it; only author and url are exposed.
 */
package com.privitix.photoframes;

public class FrameInfo {
    private String filename;
    private String author;
    private String url;
    final FrameRepository repository;

    FrameInfo(FrameRepository repository, String filename, String author, String url) {
        this.repository = repository;
        this.filename = filename;
        this.author = author;
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }
}
