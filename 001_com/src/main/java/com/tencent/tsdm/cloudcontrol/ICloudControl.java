/*
 * Contract for querying one cloud configuration entry, paired with an untyped response object.
 */
package com.tencent.tsdm.cloudcontrol;

public interface ICloudControl {
    void queryCloudConfig(CloudConfigType cloudConfigType, Object response);
}
