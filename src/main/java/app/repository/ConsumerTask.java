/*
 * Wraps a consumer and a list in a Runnable so the call can be posted to a thread or handler and
 * run later. Every variant value takes the same path: the consumer gets the stored list as given.
 */
package app.repository;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ConsumerTask implements Runnable {
    public final int variant;
    public final Consumer consumer;
    public final ArrayList items;

    public ConsumerTask(Consumer consumer, ArrayList items, int variant) {
        this.variant = variant;
        this.consumer = consumer;
        this.items = items;
    }

    @Override
    public final void run() {
        // The variant only picks a case, and all three cases make the same call, so adding a
        // variant changes nothing unless its case does something different.
        switch (this.variant) {
            case 0:
                this.consumer.accept(this.items);
                return;
            case 1:
                this.consumer.accept(this.items);
                return;
            default:
                this.consumer.accept(this.items);
                return;
        }
    }
}
