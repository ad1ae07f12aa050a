/*
 * Shows the share dialog with one entry for each platform the share library reports, and attaches
 * a ShareAction that sends the chosen share. buildShareItem turns a platform name into a dialog
 * entry.
 */
package com.melrivex.ysy.util;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import com.melrivex.ysy.util.shareUItool.ShareDialogBuilder;
import com.melrivex.ysy.util.shareUItool.SnsPlatform;

import java.util.List;

public class ShareUtil {
	/**
	 * Five known platform names get their own icon and text key, using the same icon for the
	 * normal and gray states. Any other name keeps the platform name as its key and gets empty
	 * icon names.
	 */
	private static SnsPlatform buildShareItem(String platform){
		String key = platform;
		String platname = platform;
		String iconName = "";
		String grayIconName = "";
		
		if (Wechat.Name.equals(platform)) {
			iconName = "jiguang_socialize_wechat";
			grayIconName = "jiguang_socialize_wechat";
			key = "jiguang_socialize_text_weixin_key";
		} else if (WechatMoments.Name.equals(platform)) {
			iconName = "jiguang_socialize_wxcircle";
			grayIconName = "jiguang_socialize_wxcircle";
			key = "jiguang_socialize_text_weixin_circle_key";
		} else if (WechatFavorite.Name.equals(platform)) {
			iconName = "jiguang_socialize_wxfavorite";
			grayIconName = "jiguang_socialize_wxfavorite";
			key = "jiguang_socialize_text_weixin_favorite_key";
		} else if (QQ.Name.equals(platform)) {
			iconName = "jiguang_socialize_qq";
			grayIconName = "jiguang_socialize_qq";
			key = "jiguang_socialize_text_qq_key";
		} else if (QZone.Name.equals(platform)) {
			iconName = "jiguang_socialize_qzone";
			grayIconName = "jiguang_socialize_qzone";
			key = "jiguang_socialize_text_qq_zone_key";
		}
		
		// The platform name is passed through unchanged, whichever key was chosen.
		return ShareDialogBuilder.createSnsPlatform(key, platname, iconName ,grayIconName, 0);
	}
	
	public static void showShareDialog(Activity context, @NonNull String title, String imagePath, String text, @NonNull String url, PlatActionListener listener){
		ShareDialogBuilder builder = new ShareDialogBuilder(context);
		// A null list gives a dialog with no entries; entries appear in the list's order.
		List<String> list = JShareInterface.getPlatformList();
		  if (list != null) {
		   for (String platform : list) {
		    SnsPlatform snsPlatform = buildShareItem(platform);
		    builder.addPlatform(snsPlatform);
		   }
		  }
		  // The callback captures the arguments now. The title must be non-null because
		  // ShareAction reads its length.
		  builder.setShareCallback(new ShareAction(title, text, url, imagePath, listener));
		  builder.show();
	}	
}
