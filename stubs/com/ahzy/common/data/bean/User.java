// Stand-in for the maker's common app library (closed): the signed-in user (a plain class, so Moshi reads and writes its fields).
package com.ahzy.common.data.bean;

public class User {
    public String token;
    /** VIP state: true while the membership is paid. */
    public Boolean mStatus;
    public Long packetId;
}
