// Stand-in for the obvavo host's ReportEventFactory (its maker's code, not served by any registry):
// holds the event reporter that the host reports through.
package com.obvavo.core.statistics;

public class ReportEventFactory {
    private static volatile UmengReportEventImpl sReportEvent = new UmengReportEventImpl();

    public static void setReportEvent(UmengReportEventImpl reportEvent) {
        sReportEvent = reportEvent;
    }

    public static UmengReportEventImpl getReportEvent() {
        return sReportEvent;
    }
}
