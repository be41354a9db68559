// Stand-in for WorkManager LiveData mapping: library internals that code merged into this project calls,
// with only the members it calls. No job of the app runs through it.
package K;

public class MappedLiveData {
    public final Object lock = new Object();
    public Object mapper;
    public Object lastValue;
    public Object liveData;
}
