/*
 * Runnable that uses kind to pick one of four unrelated jobs. It reports through DrawnReporter, or
 * starts a profile write on a new single-thread executor, or cancels the pending task of a
 * ScheduledWork item. For any other kind it builds an "_as" app-start metric with sub-traces from
 * an AppStartTrace and passes it on with the FOREGROUND_BACKGROUND state.
 */
package app.activity;

import android.content.Context;

import com.google.firebase.perf.metrics.AppStartTrace;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.extensions.ExtensionKey;
import app.perfdata.MetricRecord;
import app.perfdata.ProcessState;
import app.perfdata.SessionRecord;
import app.profile.ProfileWriteTask;
import app.sync.SerialContext;
import app.task.ScheduledWork;

public final class ExecutorTask implements Runnable {
    public final Object target;
    public final int kind;

    public ExecutorTask(Object owner, int kind) {
        this.kind = kind;
        this.target = owner;
    }

    @Override
    public final void run() {
        Object owner = this.target;
        switch (this.kind) {
            case 0: {
                DrawnReporter.report((DrawnReporter) owner);
                break;
            }
            case 1: {
                // Core size 0, maximum 1 and an unbounded queue mean one worker thread runs the
                // write; with keep-alive 0 the thread ends as soon as it is idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new ProfileWriteTask((Context) owner));
                break;
            }
            case 2: {
                ScheduledWork work = (ScheduledWork) owner;
                SerialContext.TaskHandle that = work.handle;
                // A null handle skips the cancel, but pendingState is still cleared below.
                if (that != null) {
                    SerialContext.ManagedTask task = that.task;
                    // Only cancel a task that has neither started nor been cancelled
                    if (!task.started && !task.cancelled) { that.cancel(); }
                }
                work.pendingState = null;
                break;
            }
            default: {
                ExtensionKey extensionKey = AppStartTrace.K;
                AppStartTrace trace = (AppStartTrace) owner;
                trace.getClass();
                MetricRecord.Builder builder = MetricRecord.newBuilder();
                // Start time and duration come from the trace's recorded points; the sub-traces
                // below divide that span.
                builder.setName("_as");
                builder.setStartTimeUs(trace.a().a);
                builder.setDurationUs(trace.a().b(trace.z));
                // Capacity 3 fits the "_astui" sub-trace, which is always added, plus the two
                // added only when y is set.
                ArrayList subtraces = new ArrayList(3);
                MetricRecord.Builder rtBuilder = MetricRecord.newBuilder();
                rtBuilder.setName("_astui");
                rtBuilder.setStartTimeUs(trace.a().a);
                rtBuilder.setDurationUs(trace.a().b(trace.x));
                subtraces.add(rtBuilder.build());
                // The extra sub-traces each run from one recorded point to the next, from x to y
                // and then from y to z.
                if (trace.y != null) {
                    MetricRecord.Builder frozenBuilder = MetricRecord.newBuilder();
                    frozenBuilder.setName("_astfd");
                    frozenBuilder.setStartTimeUs(trace.x.a);
                    frozenBuilder.setDurationUs(trace.x.b(trace.y));
                    subtraces.add(frozenBuilder.build());
                    MetricRecord.Builder interactiveBuilder = MetricRecord.newBuilder();
                    interactiveBuilder.setName("_asti");
                    interactiveBuilder.setStartTimeUs(trace.y.a);
                    interactiveBuilder.setDurationUs(trace.y.b(trace.z));
                    subtraces.add(interactiveBuilder.build());
                }
                // copyOnWrite comes before each direct change to builder.instance, so the builder
                // holds its own instance when addSubtraces and addSession modify it.
                builder.copyOnWrite();
                MetricRecord.addSubtraces((MetricRecord) builder.instance, subtraces);
                SessionRecord sessionSnapshot = trace.F.a();
                builder.copyOnWrite();
                MetricRecord.addSession((MetricRecord) builder.instance, sessionSnapshot);
                // The metric is built only after its sub-traces and session snapshot are attached.
                MetricRecord metric = (MetricRecord) builder.build();
                ProcessState state = ProcessState.FOREGROUND_BACKGROUND;
                trace.b.c(metric, state);
            }
        }
    }
}
