/*
 * Robolectric shadow that answers NetworkStatsManager queries by summing a static list of recorded
 * traffic samples. install registers a binder service so getSystemService can build the manager,
 * and addSample appends samples. Both query methods go through sum, which filters by network type,
 * by uid when one is given, and by an inclusive time range. It builds a Bucket by setting its
 * private fields. queryDetailsForUid wraps one such bucket in a NetworkStats whose shadow hands it
 * out once. Samples stay across tests until reset is called.
 */
package com.brasadex.datausageeye;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;
import android.net.NetworkTemplate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's traffic counters for Robolectric, which has no NetworkStatsManager of its own:
 * tests record samples (time, network type, uid, rx, tx) and the queries sum those inside the
 * asked range.
 */
@Implements(NetworkStatsManager.class)
public class ShadowNetworkStatsManager {
    /**
     * Each array holds, in order: time in ms, network type, uid, received bytes, sent bytes. The
     * list is static, so every manager instance and every test in the same JVM sees it.
     */
    private static final List<long[]> samples = new ArrayList<>();

    /** Publishes a "netstats" service so that getSystemService hands out a NetworkStatsManager. */
    public static void install() {
        // createNullProxy gives a service whose methods only return default values. It just has to
        // exist so the manager can be built.
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class,
                ReflectionHelpers.createNullProxy(INetworkStatsService.class));
    }

    public static void addSample(long time, int networkType, int uid, long rxBytes, long txBytes) {
        samples.add(new long[]{time, networkType, uid, rxBytes, txBytes});
    }

    /** Clears the samples; tests call it, Robolectric resets no shadow that a test names itself. */
    public static void reset() {
        samples.clear();
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long startTime, long endTime) {
        // A null uid means samples from every uid are counted. The subscriberId is ignored in both
        // queries.
        return sum(networkType, null, startTime, endTime);
    }

    @Implementation
    protected NetworkStats queryDetailsForUid(int networkType, String subscriberId, long startTime, long endTime, int uid) {
        // The NetworkStats constructor is shadowed to do nothing, so the null context, template
        // and service passed here are never touched.
        NetworkStats stats = Shadow.newInstance(NetworkStats.class,
                new Class<?>[]{Context.class, NetworkTemplate.class, int.class, long.class, long.class, INetworkStatsService.class},
                new Object[]{null, null, 0, startTime, endTime, null});
        ShadowNetworkStats shadow = Shadow.extract(stats);
        // Exactly one bucket is returned, even when no sample matches; in that case it holds 0
        // received and 0 sent bytes.
        shadow.buckets.add(sum(networkType, uid, startTime, endTime));
        return stats;
    }

    private static NetworkStats.Bucket sum(int networkType, Integer uid, long startTime, long endTime) {
        long rx = 0;
        long tx = 0;
        for (long[] sample : samples) {
            // Both time bounds are inclusive. For example, with a range of 100 to 200, samples at
            // 100 and at 200 are counted and one at 201 is not.
            if (sample[1] == networkType && (uid == null || sample[2] == uid)
                    && sample[0] >= startTime && sample[0] <= endTime) {
                rx += sample[3];
                tx += sample[4];
            }
        }
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        // The Bucket fields are written by reflection because the shown code has no setter to
        // call.
        ReflectionHelpers.setField(bucket, "mRxBytes", rx);
        ReflectionHelpers.setField(bucket, "mTxBytes", tx);
        ReflectionHelpers.setField(bucket, "mBeginTimeStamp", startTime);
        ReflectionHelpers.setField(bucket, "mEndTimeStamp", endTime);
        return bucket;
    }

    /** The bucket list one queryDetailsForUid call hands back. */
    @Implements(NetworkStats.class)
    public static class ShadowNetworkStats {
        /**
         * Filled once per instance by queryDetailsForUid and drained by getNextBucket.
         */
        final List<NetworkStats.Bucket> buckets = new ArrayList<>();

        @Implementation
        protected void __constructor__(Context context, NetworkTemplate template, int flags, long startTimestamp, long endTimestamp, INetworkStatsService statsService) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return !buckets.isEmpty();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            if (buckets.isEmpty()) {
                return false;
            }
            // Removing the bucket means each one is read only once, so a
            // hasNextBucket/getNextBucket loop ends. Only the rx and tx byte counts are copied
            // into the caller's bucket.
            NetworkStats.Bucket next = buckets.remove(0);
            ReflectionHelpers.setField(bucket, "mRxBytes", next.getRxBytes());
            ReflectionHelpers.setField(bucket, "mTxBytes", next.getTxBytes());
            return true;
        }

        @Implementation
        protected void close() {
        }
    }
}
