/*
 * Queues an intent as background job work and, when the job runs, starts the service that intent
 * names; both steps swallow any exception.
 */
package com.norrevex.archeryhunting;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

public class MyFirebaseInstanceIDJobService extends JobIntentService {

    /**
     * Unique job ID for this service.
     */
    public static final int JOB_ID = 1;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
    	try
    	{
    		// Every call uses JOB_ID 1, so all work shares one job queue.
    		enqueueWork(context, MyFirebaseInstanceIDJobService.class, JOB_ID, work);
    	}
    	catch(Exception e)
    	{
    		
    	}
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
    	
    	try
    	{
    		// Hands the work on to the named service rather than doing it here.
    		startService(intent);
    	}
    	catch(Exception e)
    	{
    		
    	}
    	
    }
}
