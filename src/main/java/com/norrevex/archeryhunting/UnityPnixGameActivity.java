/*
 * Unity game activity that, each time its window gains focus, checks the launching intent for a
 * view link and forwards its tag and token query values to a Unity object as one string.
 */
package com.norrevex.archeryhunting;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class UnityPnixGameActivity extends UnityPlayerActivity
{

	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);

		// Keeps the Unity player's focus state in step with the window.
		mUnityPlayer.windowFocusChanged(hasFocus);
		Log.i("Unity", "onWindowFocusChanged:" + hasFocus);
		// 커스텀 스키마(딥링크) 메세지 수신
		if(hasFocus == true)
		{
			Intent intent = getIntent();
			Log.i("Unity", "Action Name : "+intent.getAction());
			if(Intent.ACTION_VIEW.equals(intent.getAction())) {
				Uri uri = intent.getData();
				Log.i("Unity", "ACTION_VIEW: ");
				if(uri != null)
				{
					//딥링크로 전달할 값 tag, token
					String tag = uri.getQueryParameter("tag") + "_" + uri.getQueryParameter("token");
					Log.d("Unity", "tag : " + tag);
					// For "?tag=a&token=b" this sends "a_b"; a missing parameter appears as "null"
					// in the string.
					UnityPlayer.UnitySendMessage("DeepLinkMessageReciver", "OnMessageReceived", tag);
				}
				// Mark the intent handled so the link is not delivered again.
				intent.setAction(Intent.ACTION_MAIN);
			}
		}

	}
}
