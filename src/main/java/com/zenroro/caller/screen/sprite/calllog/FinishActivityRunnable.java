package com.zenroro.caller.screen.sprite.calllog;

/**
 * The Class FinishActivityRunnable.
 */
class FinishActivityRunnable
    implements Runnable
{

    /** The activity. */
    final DummyActivity activity;

    /**
     * Instantiates a new finish activity runnable.
     *
     * @param dummyactivity the dummyactivity
     */
    FinishActivityRunnable(DummyActivity dummyactivity)
    {
        activity = dummyactivity;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run()
    {
        // Finishes the held DummyActivity when run, and keeps a reference to it until then.
        activity.finish();
    }
}
