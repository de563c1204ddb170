// Stand-in for the BralaVo video ad SDK (older package layout): an ad (only passed to callbacks here).
package com.bralavo.api.ads;

public class Ad {
}
