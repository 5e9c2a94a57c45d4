/*
 * Holds one image link with its time and title; its setters return the instance for chaining.
 */
package com.zentatix.scxmwxlhphone.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageUrl implements Serializable{
    private String imgUrl;
    private String time;
    private String title;


    public String getImgUrl() {
        return imgUrl;
    }

    public ImageUrl setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public String getTime() {
        return time;
    }

    public ImageUrl setTime(String time) {
        this.time = time;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ImageUrl setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImageUrl() {
    }

    /**
     * Reads imgUrl, time and title in that order, so the Parcel must hold these three strings in
     * the same order.
     */
    protected ImageUrl(Parcel in) {
        imgUrl = in.readString();
        time = in.readString();
        title = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray returns an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<ImageUrl> CREATOR = new Parcelable.Creator<ImageUrl>() {
        @Override
        public ImageUrl createFromParcel(Parcel in) {
            return new ImageUrl(in);
        }

        @Override
        public ImageUrl[] newArray(int size) {
            return new ImageUrl[size];
        }
    };

}
