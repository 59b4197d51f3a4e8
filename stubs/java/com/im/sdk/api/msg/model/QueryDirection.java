package com.im.sdk.api.msg.model;

/** Stand-in for the IM messaging SDK's history direction: older or newer than the anchor. */
public enum QueryDirection {
    QUERY_OLD, QUERY_NEW
}
