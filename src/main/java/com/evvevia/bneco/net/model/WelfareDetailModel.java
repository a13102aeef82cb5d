/*
 * Read-only detail of one welfare item: a name, an image, a score and a status name. All four are
 * strings, so the score is text and callers must parse it to do arithmetic with it.
 */
package com.evvevia.bneco.net.model;

public class WelfareDetailModel {

    private String name;
    private String img;
    private String score;
    private String status_name;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getScore() {
        return score;
    }

    public String getStatus_name() {
        return status_name;
    }
}
