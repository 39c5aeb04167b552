// Stand-in for the Tencent Chat SDK internals (com.tencent.imsdk.message): base of a message's elements.
package com.tencent.imsdk.message;

public class MessageBaseElement {
}
