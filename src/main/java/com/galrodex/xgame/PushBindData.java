/*
 * Plain holder for the access id, channel id and token that PushShareDataUtil saves and restores
 * under its bind keys.
 */
package com.galrodex.xgame;

/**
 * What a successful push registration gives: kept by PushShareDataUtil.
 */
public class PushBindData {
	public long mAccessId;
	public String mChannelId;
	public String mToken;
}
