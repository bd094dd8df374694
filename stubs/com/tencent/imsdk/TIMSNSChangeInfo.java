// Stand-in for the IM SDK's friend profile change. The stand-in tells no one of profile changes, so
// it never makes one.
package com.tencent.imsdk;

public class TIMSNSChangeInfo {
}
