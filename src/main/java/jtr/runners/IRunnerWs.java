package jtr.runners;

/**
 * A runner that exercises web services. Helpers receive it in the invoke forms that take one.
 */
public interface IRunnerWs {
}
