// Compile-only stand-in for the review-flow binder that BinderStub kind 1 casts itself to, used only by code that the app never runs.
package review;

import app.ipc.BinderStub;

import remote.ReviewService;

import tasks.TaskSource;

public abstract class ReviewFlowCallback extends BinderStub {
    public Client reviewClient;
    public TaskSource taskSource;
    public ReviewService.Logger logger;

    public ReviewFlowCallback(int kind) {
        super(kind);
    }

    /** The review client that holds the service connection. */
    public static class Client {
        public ReviewService service;
    }
}
