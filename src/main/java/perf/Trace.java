/*
 * Models a named performance trace that carries a sampled flag and its own TimeSource and can be
 * passed through a Parcel. create strips hyphens from the name and decides sampling from the perf
 * config. toProto emits the name, plus a session type when sampled, and toProtoArray converts a
 * list while moving a sampled trace to the front.
 */
package perf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import xe.TimeSource;
import xe.TimeSourceFactory;

import ye.PerfSessionType;
import ye.TraceProto;

public class Trace implements Parcelable {

  private final String name;
  private boolean sampled = false;
  private final TimeSource perfSession;

  private Trace(Parcel in) {
    // Fields are read in the order writeToParcel writes them: name, sampled as one byte, then the
    // time source. Changing one side without the other misreads every later field.
    name = in.readString();
    sampled = in.readByte() != 0;
    perfSession = in.readParcelable(TimeSource.class.getClassLoader());
  }

  public Trace(String name, TimeSourceFactory timeSourceFactory) {
    this.name = name;
    perfSession = timeSourceFactory.newTimeSource();
  }

  public static TraceProto[] toProtoArray(List<Trace> list) {
    if (list.isEmpty()) {
      // An empty list gives null, not an empty array.
      return null;
    }
    TraceProto[] protos = new TraceProto[list.size()];
    boolean firstSampledTraceFound = false;
    // Element 0 is held back so it can be swapped out if a later trace is sampled: [A, B, C] with
    // only C sampled gives [C, B, A], and with none sampled the order is kept.
    TraceProto buffer = list.get(0).toProto();
    for (int i = 1; i < list.size(); i++) {
      if (!firstSampledTraceFound && list.get(i).isSamplingEnabled()) {
        firstSampledTraceFound = true;
        protos[0] = list.get(i).toProto();
        protos[i] = buffer;
      } else {
        protos[i] = list.get(i).toProto();
      }
    }
    if (!firstSampledTraceFound) {
      protos[0] = buffer;
    }
    return protos;
  }

  public static Trace create(String name) {
    String key = name.replace("-", "");
    Trace trace = new Trace(key, new TimeSourceFactory());
    boolean sampled = shouldSample();
    trace.setSampled(sampled);
    return trace;
  }

  public static boolean shouldSample() {
    com.google.firebase.perf.config.a_2 config = com.google.firebase.perf.config.a_2.g();
    // Math.random() is drawn only when L() is true; it returns a value in [0, 1), so the trace is
    // sampled with probability D() when D() lies within [0, 1].
    return config.L() && Math.random() < config.D();
  }

  public TraceProto toProto() {
    TraceProto.Builder proto = TraceProto.newBuilder().setName(name);
    if (sampled) {
      proto.setPerfSessionType(PerfSessionType.GAUGES_AND_SYSTEM_EVENTS);
    }
    return proto.build();
  }

  public TimeSource getPerfSession() {
    return perfSession;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final  Creator<Trace> CREATOR =
      new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
          return new Trace(in);
        }

        @Override
        public Trace[] newArray(int size) {
          return new Trace[size];
        }
      };

  public boolean isSampled() {
    return sampled;
  }

  public boolean isTooLong() {
    // Elapsed time is truncated to whole minutes before the strict comparison, so 10.9 minutes
    // counts as 10 and is too long only when A() is below 10.
    long minutes = TimeUnit.MICROSECONDS.toMinutes(perfSession.elapsedMicros());
    return minutes > com.google.firebase.perf.config.a_2.g().A();
  }

  public boolean isSamplingEnabled() {
    return sampled;
  }

  public String getName() {
    return name;
  }

  public void setSampled(boolean sampled) {
    this.sampled = sampled;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeByte((byte) (sampled ? 1 : 0));
    dest.writeParcelable(perfSession, 0);
  }
}
