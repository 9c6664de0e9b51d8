package cn.bmob.v3.update;

/**
 * Stand-in for the Bmob SDK's app-update answer (not served): there is no update server here, so
 * none is ever made.
 */
public class UpdateResponse {
}
