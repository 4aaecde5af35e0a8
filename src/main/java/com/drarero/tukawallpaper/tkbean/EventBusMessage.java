package com.drarero.tukawallpaper.tkbean;

/**
 * EventBus event: message selects the action; tag is a list position, tagOne the collect state ("1"/"0"), tagTwo an img_id.
 */
public class EventBusMessage {

    private String message;
    private int tag;
    private String tagOne;
    private String tagTwo;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagOne() {
        return tagOne;
    }

    public void setTagOne(String tagOne) {
        this.tagOne = tagOne;
    }

    public String getTagTwo() {
        return tagTwo;
    }

    public void setTagTwo(String tagTwo) {
        this.tagTwo = tagTwo;
    }
}
