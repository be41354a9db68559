// Stand-in for Google's datatransport runtime (a Firebase dependency that no registry here
// serves): only the member that merged code in the project reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
