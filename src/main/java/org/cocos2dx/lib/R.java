package org.cocos2dx.lib;

public final class R {
    public static final class string {
        public static final int done = 2131034116;
        public static final int go = 2131034117;
        public static final int next = 2131034119;
        public static final int search = 2131034121;
        public static final int send = 2131034122;

        private string() {
        }
    }

    private R() {
    }
}
