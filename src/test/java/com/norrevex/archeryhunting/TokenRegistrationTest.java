/*
 * Follows a new push token from MyFirebaseMessagingService to registration. onNewToken must queue
 * a JobScheduler job with id 1 for MyFirebaseInstanceIDJobService. That job service's
 * onHandleWork, given an intent for RegistrationIntentService, must then start that service.
 */
package com.norrevex.archeryhunting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import com.google.firebase.messaging.cpp.RegistrationIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TokenRegistrationTest {

    @Test
    public void newTokenQueuesJobOneWhoseWorkStartsRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token");

        // getPendingJob returns null when no job with id 1 was scheduled, so a missing job fails
        // on the next line with a NullPointerException rather than an assertion message.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(1);
        assertEquals(MyFirebaseInstanceIDJobService.class.getName(), job.getService().getClassName());

        Robolectric.setupService(MyFirebaseInstanceIDJobService.class)
                .onHandleWork(new Intent(app, RegistrationIntentService.class));
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
