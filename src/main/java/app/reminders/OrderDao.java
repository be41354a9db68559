/*
 * Reuses four untyped fields for unrelated jobs, each method casting them to what its constructor
 * or caller stored: a range filter wrapping a BasicGateway, a binding for the person list item, a
 * registry of primitives grouped by output prefix, a one-shot notifier, and a Task continuation
 * that retries failures through reCAPTCHA. An instance should only be used for the role its fields
 * were filled for, since a cast for another role can throw ClassCastException.
 */
package app.reminders;

import A3.EntryKey;
import A3.MapOpTable;
import A3.NodeOrdering;
import A3.OrderedNode;
import A3.Origin;
import A3.TreeValue;

import N2.ByteArrayKey;
import N2.KeyParameters;
import N2.PrimitiveEntry;

import P4.Outcome;

import R4.Host;

import U2.ParametersRegistry;
import U2.RecaptchaSupport;

import Z2.KeyRecord;
import Z2.KeyStatus;
import Z2.PrefixType;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.internal.firebase_auth_api.zzaen;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.nio.ByteBuffer;

import k3.EmptyValue;

import app.profile.DelegateAdapter;

import m3.BasicGateway;

import s3.ChildSource;

import com.velronix.app.R;

import x3.QueryBounds;

import auth.api.AuthGateway;
import auth.api.ResponseMapper;

public final class OrderDao implements com.google.android.gms.tasks.Continuation, AuthGateway {
    public Object delegate;
    public Object comparator;
    public Object lowerBound;
    public Object upperBound;

    /**
     * Lower bound pairs the start name (EntryKey.MIN if unnamed) with the start value, or is
     * MapOpTable.MIN without a start; upper bound pairs the end name (EntryKey.MAX if unnamed)
     * with the end value, or is the ordering's maxEntry(). One ordering serves the delegate and
     * inRange.
     */
    public OrderDao(QueryBounds builder) {
        NodeOrdering ordering;
        delegate = new BasicGateway(ordering = builder.ordering);
        comparator = ordering;
        MapOpTable lower;
        if (builder.hasStart()) {
            if (!builder.hasStart()) {
                throw new IllegalArgumentException("Cannot get index start name if start has not been set");
            }
            EntryKey startName = builder.startName;
            if (startName == null) {
                startName = EntryKey.MIN;
            }
            NodeOrdering ordering2 = builder.ordering;
            if (!builder.hasStart()) {
                throw new IllegalArgumentException("Cannot get index start value if start has not been set");
            }
            lower = ordering2.makeEntry(startName, builder.startValue);
        } else {
            lower = MapOpTable.MIN;
        }
        lowerBound = lower;
        TreeValue endValue = builder.endValue;
        MapOpTable upper;
        if (endValue != null) {
            if (endValue == null) {
                throw new IllegalArgumentException("Cannot get index end name if start has not been set");
            }
            EntryKey endName = builder.endName;
            if (endName == null) {
                endName = EntryKey.MAX;
            }
            NodeOrdering ordering2 = builder.ordering;
            if (endValue == null) {
                throw new IllegalArgumentException("Cannot get index end value if start has not been set");
            }
            upper = ordering2.makeEntry(endName, endValue);
        } else {
            upper = builder.ordering.maxEntry();
        }
        upperBound = upper;
    }

    public OrderDao(Object first, Object second, Object third, Object fourth) {
        delegate = first;
        comparator = second;
        lowerBound = third;
        upperBound = fourth;
    }

    /**
     * Inflates item_person without attaching it to parent, then finds the initial, name and phone
     * TextViews in that order. viewId holds the ID being looked up, so a null lookup names the
     * first missing view; on success the root and the three views fill the fields in that order.
     */
    public static OrderDao inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_person, parent, false);
        int viewId = R.id.tv_initial;
        TextView firstText = (TextView)ViewBindings.findChildViewById(root, R.id.tv_initial);
        if (firstText != null) {
            viewId = R.id.tv_name;
            TextView secondText = (TextView)ViewBindings.findChildViewById(root, R.id.tv_name);
            if (secondText != null) {
                viewId = R.id.tv_phone;
                TextView thirdText = (TextView)ViewBindings.findChildViewById(root, R.id.tv_phone);
                if (thirdText != null) {
                    return new OrderDao((LinearLayout)root, firstText, secondText, thirdText);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * An empty source gives an empty node under this ordering; otherwise the copy keeps source's
     * ordering and sorted entries, sets its priority to Origin.EMPTY, and replaces each child
     * outside the bounds with Origin.EMPTY. The delegate receives this same filtered node that is
     * returned.
     */
    @Override
    public OrderedNode signIn(OrderedNode input, OrderedNode source, DelegateAdapter adapter) {
        OrderedNode result;
        if (source.node.isEmpty()) {
            Origin origin = Origin.EMPTY;
            result = new OrderedNode(origin, (NodeOrdering)comparator);
        } else {
            Origin origin = Origin.EMPTY;
            result = new OrderedNode(source.node.withPriority(origin), source.ordering, source.sortedEntries);
            for (MapOpTable t : source) {
                if (!inRange(t)) {
                    result = result.withChild(t.key, Origin.EMPTY);
                }
            }
        }
        ((BasicGateway)delegate).signIn(input, result, adapter);
        return result;
    }

    @Override
    public BasicGateway getSessionCache() {
        return (BasicGateway)delegate;
    }

    @Override
    public NodeOrdering getConfig() {
        return (NodeOrdering)comparator;
    }

    /**
     * Applies the range test to the single changed child: an out-of-range pair reaches the
     * delegate as Origin.EMPTY, an in-range one passes unchanged.
     */
    @Override
    public OrderedNode execute(OrderedNode input, EntryKey name, TreeValue value, ChildSource extra, ResponseMapper mapper, DelegateAdapter adapter) {
        TreeValue effectiveValue = !inRange(new MapOpTable(name, value)) ? Origin.EMPTY : value;
        return ((BasicGateway)delegate).execute(input, name, effectiveValue, extra, mapper, adapter);
    }

    @Override
    public OrderedNode withCredential(OrderedNode input, TreeValue value) {
        return input;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Inclusive on both ends: an entry equal to lowerBound compares as 0 and passes.
     */
    public boolean inRange(MapOpTable entry) {
        NodeOrdering ordering = (NodeOrdering)comparator;
        return ordering.compare((MapOpTable)lowerBound, entry) <= 0 && ordering.compare(entry, (MapOpTable)upperBound) <= 0;
    }

    /**
     * comparator must still be the prefix map (null means building finished), at least one
     * primitive must be non-null and the key must be ENABLED; otherwise this throws before storing
     * anything.
     */
    public void addPrimitive(Object fullPrimitive, Object primitive, KeyRecord identifier, boolean isPrimary) throws java.security.GeneralSecurityException {
        if ((java.util.concurrent.ConcurrentHashMap)comparator == null) {
            throw new IllegalStateException("addPrimitive cannot be called after build");
        }
        if (fullPrimitive == null && primitive == null) {
            throw new java.security.GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
        }
        if (identifier.getStatus() != KeyStatus.ENABLED) {
            throw new java.security.GeneralSecurityException("only ENABLED key is allowed");
        }
        java.util.concurrent.ConcurrentHashMap primitives = (java.util.concurrent.ConcurrentHashMap)comparator;
        Integer keyId = identifier.getKeyId();
        PrefixType prefixType = identifier.getOutputPrefixType();
        PrefixType raw = PrefixType.RAW;
        byte[] emptyPrefix = null;
        // For the RAW prefix type the key id is left out of the serialized parameters.
        Integer outputKeyId = prefixType == raw ? null : keyId;
        KeyParameters parameters = ParametersRegistry.INSTANCE.parse(RecaptchaSupport.serializeKey(identifier.getKeyData().getTypeUrl(), identifier.getKeyData().getValue(), identifier.getKeyData().getKeyMaterialType(), identifier.getOutputPrefixType(), outputKeyId));
        // The prefix bytes depend on the output prefix type.
        int ordinal = identifier.getOutputPrefixType().ordinal();
        byte[] prefix;
        // Ordinal 3 uses KeyParameters.EMPTY_PREFIX; ordinal 1 uses marker byte 1, ordinals 2 and
        // 4 marker 0, each followed by the key id as a big-endian int, and other ordinals are
        // rejected. Key id 258 with ordinal 1 gives 01 00 00 01 02.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    prefix = KeyParameters.EMPTY_PREFIX;
                } else {
                    if (ordinal != 4) {
                        throw new java.security.GeneralSecurityException("unknown output prefix type");
                    }
                    prefix = ByteBuffer.allocate(5).put((byte)0).putInt(identifier.getKeyId()).array();
                }
            } else {
                prefix = ByteBuffer.allocate(5).put((byte)0).putInt(identifier.getKeyId()).array();
            }
        } else {
            prefix = ByteBuffer.allocate(5).put((byte)1).putInt(identifier.getKeyId()).array();
        }
        KeyStatus status = identifier.getStatus();
        PrefixType outputPrefixType = identifier.getOutputPrefixType();
        int id = identifier.getKeyId();
        String keyTypeUrl = identifier.getKeyData().getTypeUrl();
        PrimitiveEntry entry = new PrimitiveEntry(fullPrimitive, primitive, prefix, status, outputPrefixType, id, keyTypeUrl, parameters);
        java.util.ArrayList entries = new java.util.ArrayList();
        entries.add(entry);
        byte[] bytes = entry.prefix;
        // The map key wraps a copy, so its bytes are not shared with the entry.
        byte[] copiedBytes = bytes != null ? java.util.Arrays.copyOf(bytes, bytes.length) : emptyPrefix;
        ByteArrayKey wrapper = new ByteArrayKey(copiedBytes);
        // If a list already existed for this prefix, it is replaced by a new unmodifiable list of
        // the old entries followed by this one, keeping insertion order.
        java.util.List previous = (java.util.List)primitives.put(wrapper, java.util.Collections.unmodifiableList(entries));
        if (previous != null) {
            java.util.ArrayList combined = new java.util.ArrayList();
            combined.addAll(previous);
            combined.add(entry);
            primitives.put(wrapper, java.util.Collections.unmodifiableList(combined));
        }
        // lowerBound holds the single primary; a second primary throws only after its entry was
        // already added to the map.
        if (isPrimary) {
            if ((PrimitiveEntry)lowerBound != null) {
                throw new IllegalStateException("you cannot set two primary primitives");
            }
            lowerBound = entry;
        }
    }

    /**
     * Only the first value is kept: under delegate's lock a later call sees lowerBound set and
     * returns. The callback runs after the lock is released, and only if the HashSet in comparator
     * was empty at that moment.
     */
    public void notifyOnce(Outcome value) {
        boolean empty;
        synchronized (delegate) {
            if ((Outcome)lowerBound != null) {
                return;
            }
            lowerBound = value;
            empty = ((java.util.HashSet)comparator).isEmpty();
        }
        if (empty) {
            ((Host)upperBound).callback.accept(value);
        }
    }

    /**
     * Success is rewrapped as a completed task. On failure accepted by zzaen.zzd, a token is
     * requested for userId and the action, and the emptyValue and ValueFactory continuations are
     * chained onto it; other failures are logged and returned as a failed task with the same
     * exception.
     */
    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        RecaptchaAction action = (RecaptchaAction)delegate;
        FirebaseAuth auth = (FirebaseAuth)comparator;
        String userId = (String)lowerBound;
        EmptyValue emptyValue = (EmptyValue)upperBound;
        com.google.android.gms.tasks.Task result;
        if (task.isSuccessful()) {
            result = com.google.android.gms.tasks.Tasks.forResult(task.getResult());
        } else {
            Exception exception = task.getException();
            com.google.android.gms.common.internal.D_2.f(exception);
            if (zzaen.zzd(exception)) {
                // Level 4 is Log.INFO, so this message depends on that tag's log level.
                if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                    Log.i("RecaptchaCallWrapper", "Falling back to recaptcha enterprise flow for action ".concat(String.valueOf(action)));
                }
                if (auth.i() == null) {
                    RecaptchaSupport recaptcha = new RecaptchaSupport(auth.a, auth);
                    synchronized (auth) {
                        auth.k = recaptcha;
                    }
                }
                RecaptchaSupport recaptcha = auth.i();
                com.google.android.gms.tasks.Task verifyTask = recaptcha.requestToken(userId, Boolean.FALSE, action);
                ValueFactory factory = new ValueFactory(userId, recaptcha, action, emptyValue);
                result = verifyTask.continueWithTask(emptyValue).continueWithTask(factory);
            } else {
                Log.e("RecaptchaCallWrapper", "Initial task failed for action " + action + "with exception - " + exception.getMessage());
                result = com.google.android.gms.tasks.Tasks.forException(exception);
            }
        }
        return result;
    }

    public OrderDao() {
    }
}
