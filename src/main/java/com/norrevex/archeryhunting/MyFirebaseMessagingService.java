/*
 * Receives push messages, turns data payloads that carry both a title and a body into a system
 * notification that opens the Unity activity, and hands new registration tokens to a registration
 * service. onMessageReceived screens the payload and calls handleNow, which resolves each field
 * through GetStringValue against the app's string resources, formats in any parameters, and posts
 * the result. Each post first cancels the app's earlier notifications, so only the latest stays
 * visible. Every method swallows its own exceptions, so a malformed payload produces no
 * notification and no error.
 */
package com.norrevex.archeryhunting;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.util.Log;

import com.google.firebase.MessagingUnityPlayerActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.messaging.cpp.RegistrationIntentService;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";

	/**
	 * Called when message is received.
	 *
	 * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
	 */
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		try
		{
			Log.d(TAG, "From: " + remoteMessage.getFrom());

			// Check if message contains a data payload.
			if (remoteMessage.getData().size() > 0) {
				Log.d(TAG, "Message data payload: " + remoteMessage.getData());
				Log.d(TAG, "GetBody: " + remoteMessage.getData().get("body"));
				Log.d(TAG, "GetTitle: " + remoteMessage.getData().get("title"));
				if(remoteMessage.getData().get("body") == null)
				{
					return;
				}
				if(remoteMessage.getData().get("title") == null)
				{
					return;
				}
				// Runs synchronously on the messaging callback; both "body" and "title" are known
				// to be non-null at this point.
				handleNow(remoteMessage);
			}

			// Check if message contains a notification payload.
			if (remoteMessage.getNotification() != null) {
				Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
			}
		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Called if FCM registration token is updated, and also when the
	 * FCM registration token is initially generated.
	 */
	@Override
	public void onNewToken(String token) {
		try
		{
			// Start the registration service for the new token.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				MyFirebaseInstanceIDJobService.enqueueWork(this, new Intent(this, RegistrationIntentService.class));
			}
			else
			{
				startService(new Intent(this, RegistrationIntentService.class));
			}

		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Builds and shows a notification from the data payload's "body" and "title".
	 * Each is "resourceName|param1;param2;..." resolved against string resources,
	 * falling back to the raw value when no such resource exists.
	 */
	private void handleNow(RemoteMessage remoteMessage) {
		Log.d(TAG, "Short lived task is done.");
		try
		{
			// Tapping the notification reopens the existing Unity activity instead of stacking a
			// new copy on top of it.
			Intent intent = new Intent(this, MessagingUnityPlayerActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); //기존앱 종료시키지 않고 인텐트 재활용 한다.
			// Only the first two '|' pieces are used: "name|a;b|extra" yields resource name "name"
			// and parameters "a;b", and "extra" is ignored.
			String[] strMessage = remoteMessage.getData().get("body").split("\\|");
			// Needed because the intent is launched from a service context, which has no task of
			// its own.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //태스크 연결필요
			String strContents = GetStringValue(this, strMessage[0]);
			// GetStringValue returns the literal "", which is interned, so this reference
			// comparison detects an unresolved name; without a resolved template the parameters
			// are dropped.
			if(strContents != "" && strMessage.length > 1)
			{
				// For example "x;y" splits to ["x","y"] and fills two format slots, while
				// "a;b;c;d" has four pieces and falls to the last branch, which passes the whole
				// "a;b;c;d" as one argument.
				String[] strSubParams = strMessage[1].split("\\;");
				if(strSubParams.length == 1)
				{
					strContents = String.format(strContents, strSubParams[0]);
				}
				else if(strSubParams.length == 2)
				{
					strContents = String.format(strContents, strSubParams[0], strSubParams[1]);
				}
				else if(strSubParams.length == 3) {
					strContents = String.format(strContents, strSubParams[0], strSubParams[1], strSubParams[2]);
				}
				else {
					strContents = String.format(strContents, strMessage[1]);
				}
			}
			// With no matching resource the raw field is shown as sent, including any '|' and ';'
			// separators.
			if(strContents == "")
			{
				strContents = remoteMessage.getData().get("body");
			}

			// The title goes through the same lookup, parameter and fallback steps as the body.
			String[] strTitleMessage = remoteMessage.getData().get("title").split("\\|");
			String strTitle = GetStringValue(this, strTitleMessage[0]);
			if(strTitle != "" && strTitleMessage.length > 1)
			{
				String[] strSubTitleParams = strTitleMessage[1].split("\\;");
				if(strSubTitleParams.length == 1)
				{
					strTitle = String.format(strTitle, strSubTitleParams[0]);
				}
				else if(strSubTitleParams.length == 2)
				{
					strTitle = String.format(strTitle, strSubTitleParams[0], strSubTitleParams[1]);
				}
				else if(strSubTitleParams.length == 3)
				{
					strTitle = String.format(strTitle, strSubTitleParams[0], strSubTitleParams[1], strSubTitleParams[2]);
				}
				else {
					strTitle = String.format(strTitle, strTitleMessage[1]);
				}
			}
			if(strTitle == "")
			{
				strTitle = remoteMessage.getData().get("title");
			}

			// A value of "0" means the title or text is not shown.
			boolean bTitleParam = !strTitle.equals("0");
			boolean bContentsParam = !strContents.equals("0");

			// Resolves to 0 when the drawable is absent; the same id then serves as the
			// PendingIntent request code and as the notification id.
			int appIconId = getResources().getIdentifier("com.norrevex.archeryhunting:drawable/app_icon", null, null);

			// Below API 16 nothing is posted.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			{
				NotificationManager notificationmanager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);

				// FLAG_UPDATE_CURRENT makes a reused request code carry this intent's extras
				// instead of the older ones.
				PendingIntent pendingIntent = PendingIntent.getActivity(this, appIconId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					Notification.Builder builder;
					builder = new Notification.Builder(this, "fcmHuntingking");

					String strChannelID = "fcmHuntingKing";
					String strChannelName = "fcmHuntingKing";
					// The channel is created only on first use; later messages reuse it with its
					// existing settings.
					NotificationChannel channel = notificationmanager.getNotificationChannel(strChannelID);
					if(channel == null)
					{
						channel = new NotificationChannel(strChannelID, strChannelName, NotificationManager.IMPORTANCE_DEFAULT);
						channel.enableVibration(true);

						notificationmanager.createNotificationChannel(channel);
					}

					Icon appIconImg = null;
					// An id of 0 would not resolve to a drawable, so the large icon is left unset
					// in that case.
					if(appIconId != 0) {
						appIconImg = Icon.createWithResource(this, appIconId);
					}
					if(appIconImg != null)
					{
						// The chained setChannelId(strChannelID) decides which channel the
						// notification is posted to.
						builder.setSmallIcon(appIconId)
								.setLargeIcon(appIconImg)
								.setTicker(strTitle)
								.setWhen(System.currentTimeMillis())
								.setContentIntent(pendingIntent)
								.setChannelId(strChannelID)
								.setStyle(new Notification.BigTextStyle().bigText(strContents))
								.setAutoCancel(true)
						;
						if(bTitleParam)
						{
							builder.setContentTitle(strTitle);
						}
						if(bContentsParam)
						{
							builder.setContentText(strContents);
						}
					}
					else
					{
						builder.setSmallIcon(appIconId)
								.setTicker(strTitle)
								.setWhen(System.currentTimeMillis())
								.setContentIntent(pendingIntent)
								.setChannelId(strChannelID)
								.setStyle(new Notification.BigTextStyle().bigText(strContents))
								.setAutoCancel(true)
						;
						if(bTitleParam)
						{
							builder.setContentTitle(strTitle);
						}
						if(bContentsParam)
						{
							builder.setContentText(strContents);
						}
					}

					// Clearing first and then posting under a fixed id leaves at most one of these
					// notifications visible.
					notificationmanager.cancelAll();
					notificationmanager.notify(appIconId, builder.build());
				}
				else
				{
					// 알림바를 당기게 되면 나타나는 설정 나타나게 하는 빌더
					Notification.Builder builder;
					builder = new Notification.Builder(this);

					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // Icon needs API 23
					{
						Icon appIconImg = null;
						if(appIconId != 0) {
							appIconImg = Icon.createWithResource(this, appIconId);
						}
						if(appIconImg != null)
						{
							// Without channels, sound and vibration are requested per notification
							// through setDefaults.
							builder.setSmallIcon(appIconId)
									.setLargeIcon(appIconImg)
									.setTicker(strTitle)
									.setWhen(System.currentTimeMillis())
									.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
									.setContentIntent(pendingIntent)
									.setStyle(new Notification.BigTextStyle().bigText(strContents))
									.setAutoCancel(true)

							;
							if(bTitleParam)
							{
								builder.setContentTitle(strTitle);
							}
							if(bContentsParam)
							{
								builder.setContentText(strContents);
							}
						}
						else
						{
							builder.setSmallIcon(appIconId)
									.setTicker(strTitle)
									.setWhen(System.currentTimeMillis())
									.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
									.setContentIntent(pendingIntent)
									.setStyle(new Notification.BigTextStyle().bigText(strContents))
									.setAutoCancel(true)

							;
							if(bTitleParam)
							{
								builder.setContentTitle(strTitle);
							}
							if(bContentsParam)
							{
								builder.setContentText(strContents);
							}
						}
					}
					else
					{
						builder.setSmallIcon(appIconId)
								.setTicker(strTitle)
								.setWhen(System.currentTimeMillis())
								.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
								.setContentIntent(pendingIntent)
								.setStyle(new Notification.BigTextStyle().bigText(strContents))
								.setAutoCancel(true)
						;
						if(bTitleParam)
						{
							builder.setContentTitle(strTitle);
						}
						if(bContentsParam)
						{
							builder.setContentText(strContents);
						}
					}

					notificationmanager.cancelAll();
					notificationmanager.notify(appIconId, builder.build());
				}
			}

		}
		catch(Exception e)
		{

		}
	}

	/**
	 * Looks up a string resource by name in this package and returns its text, or "" when the name
	 * is unknown or the lookup throws.
	 */
	private String GetStringValue(Context context, String stringResourceName) {
		String strReturn = "";
		try
		{
			int resId = context.getResources().getIdentifier(stringResourceName, "string", context.getPackageName());
			// getIdentifier returns 0 for an unknown name, so only positive ids are read.
			if(resId > 0)
			{
				strReturn = context.getResources().getString(resId);
			}
		}
		catch(Exception e)
		{

		}
		return  strReturn;
	}
}
