package com.google.firebase;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Stand-in for the Firebase Unity SDK's activity, which a push notification's tap opens.
 */
public class MessagingUnityPlayerActivity extends UnityPlayerActivity {
}
