package life.ongo.android.app.managers;

import java.util.TimerTask;

public final class ManagerTimerTask extends TimerTask {
    public final RunTrackerManager owner;

    public ManagerTimerTask(RunTrackerManager runTrackerManager) {
        this.owner = runTrackerManager;
    }

    @Override
    public final void run() {
        RunTrackerManager manager = this.owner;
        // The count grows by a fixed 1.0 per run, not by measured time; three runs turn 10.0 into
        // 13.0, and updateStatus then sees the new value.
        manager.elapsedSeconds += 1.0d;
        manager.updateStatus();
    }
}
