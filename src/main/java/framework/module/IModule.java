package framework.module;

/**
 *
 * 业务层的核心接口
 * 每个业务应将相应的类实现此接口
 *
 *
 */
public interface IModule{
}
