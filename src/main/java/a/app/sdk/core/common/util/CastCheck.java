package a.app.sdk.core.common.util;

/**
 * 类型转换检查
 */

public abstract class CastCheck {

    /**
     * 对象不为空时抛出 ClassCastException
     *
     * @param o 待判断的对象
     */
    public static void throwIfNotNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }

    }

}
