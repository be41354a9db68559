/*
 * Serves as a fold operation that compares elements of an emitting coroutine's context with the
 * collector's context held in holder. The accumulator counts matching elements. A differing
 * non-job element turns it into Integer.MIN_VALUE, and a job that does not lead up to the
 * collector's job throws IllegalStateException.
 */
package app.flow.internal;

import coroutines.Element;
import coroutines.Key;
import functions.Operation;
import jobs.Job;
import jobs.ParentJob;
import jobs.Registry;
import jobs.TypeIndexTable;
import scopes.LongValue;

public final class ThreadSafetyChecker implements Operation {
    public final CollectorHolder holder;

    public ThreadSafetyChecker(CollectorHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object count, Object value) {
        int i = ((Integer) count).intValue();
        Element element = (Element) value;
        Key key = element.getKey();
        Element current = holder.context.get(key);
        if (key == TypeIndexTable.KEY) {
            Job ctx = (Job) current;
            Job job = (Job) element;
            // walk up through scope coroutines until the expected job or a non-scope job is reached
            while (true) {
                if (job == null) {
                    job = null;
                    break;
                }
                if (job == ctx || !(job instanceof LongValue)) {
                    break;
                }
                // A LongValue's parent is looked up in Registry.map; with no entry the walk stops
                // with job set to null.
                ParentJob parentHandle = (ParentJob) Registry.map.get((LongValue) job);
                if (parentHandle != null) {
                    job = parentHandle.getParent();
                    continue;
                }
                job = null;
            }
            // Example: the element's job is a LongValue registered with parent ctx, so one step
            // reaches ctx and the check passes; if the walk ends at null while ctx is non-null, it
            // throws. When both are null it passes without counting.
            if (job != ctx) {
                throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + ctx + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
            }
            if (ctx != null) {
                i++;
            }
        } else {
            if (element != current) {
                // Integer.MIN_VALUE flags a mismatch; later increments of one per element keep the
                // total negative.
                return Integer.MIN_VALUE;
            }
            i++;
        }
        return Integer.valueOf(i);
    }

}
