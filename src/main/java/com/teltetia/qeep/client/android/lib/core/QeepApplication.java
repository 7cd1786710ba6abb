/*
 * Application entry point that starts crash reporting and the Registry, then opens a tag-manager
 * container on a background thread. The same thread then creates OfflineMessageService and loads
 * its stored queue, so OfflineMessageService.get() returns null until that thread reaches those
 * calls. It also records whether play services count as available and installs a process-wide
 * handler for uncaught exceptions. The intro and play-services flags are plain fields that any
 * holder of the application can read or overwrite.
 */
package com.teltetia.qeep.client.android.lib.core;

import android.app.Application;
import android.os.Build;

import com.teltetia.qeep.client.android.lib.tracker.GoogleTagEventHandler;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;

import com.google.tagmanager.Container;
import com.google.tagmanager.ContainerOpener;
import com.google.tagmanager.TagManager;

import org.acra.ACRA;
import org.acra.annotation.ReportsCrashes;
import org.acra.sender.HttpSender;

@ReportsCrashes(formKey = "",
        formUri = "https://crash-reports.example/acra-reports", httpMethod = HttpSender.Method.PUT, reportType = HttpSender.Type.JSON)
public class QeepApplication extends Application {

    private static final String CONTAINER_ID = "GTM-XXXXXX";
    private final long TIME_OUT = 30000;
    private boolean introStarted = false;
    private boolean playServicesAvailable = false;

    @Override
    public void onCreate() {
        // ACRA is set up before super.onCreate, so crashes during the rest of startup are
        // reported.
        ACRA.init(this);
        super.onCreate();

        Registry.init(this);

        // openContainer may wait up to TIME_OUT (30000 ms) on this thread, so it runs off the main
        // thread. If it throws, the catch also skips both OfflineMessageService calls below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContainerOpener.openContainer(TagManager.getInstance(QeepApplication.this),
                            CONTAINER_ID,
                            ContainerOpener.OpenType.PREFER_NON_DEFAULT, TIME_OUT,
                            new ContainerOpener.Notifier() {
                                @Override
                                public void containerAvailable(Container container) {
                                    GoogleTagEventHandler.get().notifyContainerOpened(container, QeepApplication.this);
                                }
                            }
                    );
                    OfflineMessageService.init(QeepApplication.this);
                    OfflineMessageService.get().loadOfflineMessages();
                } catch (Exception e) {
                    Tools.sendException("cannot open google tag container", e, "");
                }
            }
        }).start();

        // Set to true for any SDK level above FROYO. It can be overwritten later through
        // setPlayServicesAvailable.
        playServicesAvailable = Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO;

        // The previous handler is captured before it is replaced, so the new handler can hand off
        // to it.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread
                .getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // check for admob-bug
                String threadName = thread.getName();
                // Exceptions from threads whose names start with "AdWorker" are only reported and
                // never passed on, so they do not reach the previous handler.
                if (threadName.startsWith("AdWorker")) {
                    Tools.sendException("Admob", new RuntimeException("Admob-AdWorker throw Exception", ex), null);
                } else {
                    if (defaultUncaughtExceptionHandler != null) {
                        defaultUncaughtExceptionHandler.uncaughtException(thread, ex);
                    } else {
                        // With no earlier handler to delegate to, the exception is wrapped and
                        // rethrown from inside the handler.
                        throw new RuntimeException("No default uncaught exception handler.", ex);
                    }
                }
            }
        });
    }

    /**
     * @return the introStarted
     */
    public boolean isIntroStarted() {
        return introStarted;
    }

    /**
     * @param introStarted the introStarted to set
     */
    public void setIntroStarted(boolean introStarted) {
        this.introStarted = introStarted;
    }

    /**
     * @return the playServiceAvailable
     */
    public boolean isPlayServicesAvailable() {
        return playServicesAvailable;
    }

    /**
     * @param playServiceAvailable the playServiceAvailable to set
     */
    public void setPlayServicesAvailable(boolean playServiceAvailable) {
        this.playServicesAvailable = playServiceAvailable;
    }
}
