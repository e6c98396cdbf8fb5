package camera.callbacks;

import app.concurrent.RefCountedJob;

import continuations.Resumable;

import lang.UnitValue;

/** Runs the job's block, then resumes completion, when there is one, with Unit. */
public final class SuspendBlock implements Runnable {
    private final RefCountedJob job;
    private final Resumable completion;
    private final int kind;

    public SuspendBlock(RefCountedJob job, Resumable completion, int kind) {
        this.job = job;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public void run() {
        job.block.run();
        if (completion != null) {
            completion.resume(UnitValue.INSTANCE);
        }
    }
}
