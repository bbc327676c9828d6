/*
 * Reports a fixed failure to one progress callback. run() builds a BaseGmsClient with code 16 and
 * null as its second argument, then passes it to onReportResult.
 */
package app.play.manager;

import app.play.common.BaseGmsClient;
import app.play.internal.RemoteClient;

public final class ErrorReportTask extends ManagerTask {
    public final RemoteClient.ProgressCallbacks callback;

    public ErrorReportTask(ClientSetupInformation manager, RemoteClient.ProgressCallbacks callback) {
        super(manager);
        this.callback = callback;
    }

    @Override
    public final void run() {
        BaseGmsClient baseGmsClient = new BaseGmsClient(16, null);
        this.callback.onReportResult(baseGmsClient);
    }
}
