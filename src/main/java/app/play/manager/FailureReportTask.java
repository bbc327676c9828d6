/*
 * Carries a failure result from a ConnectionStep. When run, it hands that result to failConnecting
 * on the step's owner setup, not on the manager given to the base task.
 */
package app.play.manager;

import app.play.common.BaseGmsClient;

public final class FailureReportTask extends ManagerTask {
    public final ConnectionStep connectStep;
    public final BaseGmsClient result;

    public FailureReportTask(ConnectionStep connectStep, ClientSetupInformation manager, BaseGmsClient result) {
        super(manager);
        this.connectStep = connectStep;
        this.result = result;
    }

    @Override
    public final void run() {
        connectStep.owner.failConnecting(result);
    }
}
