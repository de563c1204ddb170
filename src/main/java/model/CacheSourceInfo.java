package model;

import java.io.Serializable;

/**
 * One cache source of CacheSettings (its primary or its fallback).
 */
public interface CacheSourceInfo extends Serializable {
    String getTag();

    String getHostName();

    float getRatio();

    int getSourceType();

    long getFileSize();

    boolean isShareable();
}
