// Stand-in for the Audience Network SDK: any ad, as its listeners receive it.
package com.facebook.ads;

public interface Ad {
}
