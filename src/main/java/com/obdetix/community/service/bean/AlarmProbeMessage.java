/*
 * Pairs a probe number with its install position, both kept as strings with no checks; each field
 * stays null until set.
 */
package com.obdetix.community.service.bean;

public class AlarmProbeMessage {
    String probeNumber;
    String installPosition;

    public String getProbeNumber() {
        return probeNumber;
    }

    public void setProbeNumber(String probeNumber) {
        this.probeNumber = probeNumber;
    }

    public String getInstallPosition() {
        return installPosition;
    }

    public void setInstallPosition(String installPosition) {
        this.installPosition = installPosition;
    }
}
