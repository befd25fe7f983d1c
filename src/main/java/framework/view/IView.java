package framework.view;

import android.content.Context;

/**
 * 对view的抽象
 */
public interface IView {

    /**
     * 获得上下文对象
     * @return 上下文对象
     */
    Context getViewContext();
}
