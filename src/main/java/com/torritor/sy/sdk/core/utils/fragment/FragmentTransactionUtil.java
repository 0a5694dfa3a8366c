/*
 * Adds, replaces and removes support-library fragments while guarding against commits after the
 * FragmentManager has saved state. Each public operation passes a transaction-building lambda and
 * a commit strategy to safeExecuteTransaction. That method runs checkSafety on the activity,
 * builds the transaction, forces commitAllowingStateLoss if the state is saved, and hands off to
 * commitTransaction. Every path reports its outcome as a boolean and logs the reason instead of
 * throwing, and the class keeps no state beyond its log tag.
 */
package com.torritor.sy.sdk.core.utils.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

/**
 * Fragment事务安全工具类
 * 用于处理FragmentManager事务执行时的生命周期安全检查
 *
 * 主要避免以下问题：
 * IllegalStateException: Can not perform this action after onSaveInstanceState
 */
public class FragmentTransactionUtil {

    private static final String TAG = "sy-FragmentTransactionUtil";

    /**
     * 安全提交Fragment事务
     * 按给定的提交策略提交；
     * 在FragmentManager已保存状态时改用 commitAllowingStateLoss()
     *
     * @param activity FragmentActivity
     * @param transactionBuilder 事务构建回调
     * @param commitStrategy 提交策略
     * @param operationName 操作名称（用于日志）
     * @return 是否成功执行事务
     */
    private static boolean safeExecuteTransaction(
            FragmentActivity activity,
            TransactionBuilder transactionBuilder,
            CommitStrategy commitStrategy,
            String operationName) {

        // 步骤1: 检查Activity生命周期状态
        SafetyCheckResult safetyCheck = checkSafety(activity);
        // checkSafety rejects a null, finishing or destroyed activity and a saved FragmentManager
        // state, so in those cases the builder is never invoked and no transaction is begun.
        if (!safetyCheck.isSafe()) {
            Log.w(TAG, String.format("Fragment %s blocked: %s",
                    operationName, safetyCheck.getReason()));
            return false;
        }

        // 步骤2: 构建并提交事务
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = transactionBuilder.buildTransaction(fragmentManager);

            // A null from the builder counts as failure; the builders in this class return the
            // transaction they began.
            if (transaction == null) {
                Log.e(TAG, String.format("Failed to build transaction for %s", operationName));
                return false;
            }

            // 步骤3: 根据提交策略和状态选择提交方式
            if (fragmentManager.isStateSaved()) {
                Log.w(TAG, String.format("FragmentManager state saved before %s execution, " +
                        "using safe strategy", operationName));
                commitStrategy = CommitStrategy.COMMIT_ALLOWING_STATE_LOSS;
            }

            // A true result means only that the commit call did not throw. With COMMIT or
            // COMMIT_ALLOWING_STATE_LOSS the transaction is scheduled on the main thread, not yet
            // executed.
            boolean success = commitTransaction(transaction, commitStrategy, operationName);

            if (success) {
                Log.d(TAG, String.format("Fragment %s executed successfully with strategy: %s",
                        operationName, commitStrategy));
            } else {
                Log.e(TAG, String.format("Fragment %s failed with strategy: %s",
                        operationName, commitStrategy));
            }

            return success;

        } catch (IllegalStateException e) {
            Log.e(TAG, String.format("IllegalStateException during %s: %s",
                    operationName, e.getMessage()), e);

            // 尝试使用安全策略重试
            if (commitStrategy != CommitStrategy.COMMIT_ALLOWING_STATE_LOSS) {
                Log.w(TAG, String.format("Retrying %s with COMMIT_ALLOWING_STATE_LOSS strategy",
                        operationName));
                return safeExecuteTransaction(activity, transactionBuilder,
                        CommitStrategy.COMMIT_ALLOWING_STATE_LOSS, operationName);
            }

            return false;

        } catch (Exception e) {
            Log.e(TAG, String.format("Unexpected exception during %s", operationName), e);
            return false;
        }
    }

    /**
     * 安全地提交Fragment事务（使用commitAllowingStateLoss）
     * 适用于Fragment添加操作
     *
     * @param activity FragmentActivity
     * @param containerId 容器视图ID
     * @param fragment 要添加的Fragment
     * @param tag Fragment标签
     * @return 是否成功添加
     */
    public static boolean safeAdd(FragmentActivity activity,
                                   int containerId,
                                   Fragment fragment,
                                   String tag) {
        // A null tag falls back to the overload without a tag. The lambda runs only after
        // checkSafety passes, so nothing is begun on an unusable activity.
        return safeExecuteTransaction(activity, fragmentManager -> {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (tag != null) {
                transaction.add(containerId, fragment, tag);
            } else {
                transaction.add(containerId, fragment);
            }
            return transaction;
        }, CommitStrategy.COMMIT_ALLOWING_STATE_LOSS, "add");
    }

    /**
     * 安全地替换Fragment（使用commitAllowingStateLoss）
     * 适用于Fragment替换操作
     *
     * @param activity FragmentActivity
     * @param containerId 容器视图ID
     * @param fragment 要替换的Fragment
     * @param tag Fragment标签
     * @return 是否成功替换
     */
    public static boolean safeReplace(FragmentActivity activity,
                                       int containerId,
                                       Fragment fragment,
                                       String tag) {
        // replace removes the fragments already added to containerId before adding this one, with
        // the same null-tag rule as safeAdd.
        return safeExecuteTransaction(activity, fragmentManager -> {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (tag != null) {
                transaction.replace(containerId, fragment, tag);
            } else {
                transaction.replace(containerId, fragment);
            }
            return transaction;
        }, CommitStrategy.COMMIT_ALLOWING_STATE_LOSS, "replace");
    }

    /**
     * 安全地移除Fragment（使用commitAllowingStateLoss）
     * 适用于Fragment移除操作
     *
     * @param activity FragmentActivity
     * @param fragment 要移除的Fragment
     * @return 是否成功移除
     */
    public static boolean safeRemove(FragmentActivity activity,
                                      Fragment fragment) {
        // remove returns the same transaction, so the chained call meets the builder's contract of
        // returning the transaction to commit.
        return safeExecuteTransaction(activity, fragmentManager -> {
            return fragmentManager.beginTransaction().remove(fragment);
        }, CommitStrategy.COMMIT_ALLOWING_STATE_LOSS, "remove");
    }

    /**
     * 检查Activity是否可以安全执行Fragment事务
     *
     * @param activity FragmentActivity
     * @return SafetyCheckResult 包含安全状态和原因
     */
    public static SafetyCheckResult checkSafety(FragmentActivity activity) {
        // 检查1: Activity是否为null
        if (activity == null) {
            // The null check must come first because every later check dereferences activity.
            return new SafetyCheckResult(false, "Activity is null");
        }

        // 检查2: Activity是否已结束
        if (activity.isFinishing()) {
            return new SafetyCheckResult(false, "Activity is finishing");
        }

        // 检查3: Activity是否已销毁
        if (activity.isDestroyed()) {
            return new SafetyCheckResult(false, "Activity is destroyed");
        }

        // 检查4: FragmentManager是否已保存状态 - 关键检查！
        try {
            // The checks run in order and the first failure wins, e.g. an activity that is both
            // finishing and destroyed reports "Activity is finishing". The try block turns any
            // exception from the manager into an unsafe result carrying the exception message.
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            if (fragmentManager == null) {
                return new SafetyCheckResult(false, "FragmentManager is null");
            }

            // onSaveInstanceState 之后提交事务会抛出 IllegalStateException
            if (fragmentManager.isStateSaved()) {
                return new SafetyCheckResult(false,
                    "FragmentManager state is saved (onSaveInstanceState called)");
            }

            return new SafetyCheckResult(true, "Safe to perform fragment transaction");

        } catch (Exception e) {
            Log.e(TAG, "Exception during safety check", e);
            return new SafetyCheckResult(false, "Exception during safety check: " + e.getMessage());
        }
    }

    /**
     * 提交事务
     *
     * @param transaction Fragment事务
     * @param strategy 提交策略
     * @return 是否提交成功
     */
    private static boolean commitTransaction(FragmentTransaction transaction,
                                            CommitStrategy strategy,
                                            String operationName) {
        // Switching on a null strategy throws a NullPointerException, which this catch turns into
        // false. The same happens with an IllegalStateException from commit after the state is
        // saved.
        try {
            switch (strategy) {
                case COMMIT:
                    transaction.commit();
                    break;

                case COMMIT_ALLOWING_STATE_LOSS:
                    transaction.commitAllowingStateLoss();
                    break;

                case COMMIT_NOW:
                    // commitNow and commitNowAllowingStateLoss execute the transaction
                    // synchronously before returning, and the library rejects them for
                    // transactions added to the back stack; the builders here don't add to it.
                    transaction.commitNow();
                    break;

                case COMMIT_NOW_ALLOWING_STATE_LOSS:
                    transaction.commitNowAllowingStateLoss();
                    break;

                default:
                    Log.e(TAG, "Unknown commit strategy: " + strategy);
                    return false;
            }

            return true;

        } catch (Exception e) {
            Log.e(TAG, String.format("Failed to commit transaction for %s with strategy %s",
                    operationName, strategy), e);
            return false;
        }
    }

    /**
     * 安全检查结果
     * 包含是否安全以及不安全的原因
     */
    public static class SafetyCheckResult {
        /**
         * Immutable result of checkSafety, with reason set on both outcomes, e.g. toString gives
         * SafetyCheckResult{safe=false, reason='Activity is null'}.
         */
        private final boolean safe;
        private final String reason;

        public SafetyCheckResult(boolean safe, String reason) {
            this.safe = safe;
            this.reason = reason;
        }

        public boolean isSafe() {
            return safe;
        }

        public String getReason() {
            return reason;
        }

        @Override
        public String toString() {
            return String.format("SafetyCheckResult{safe=%s, reason='%s'}", safe, reason);
        }
    }

    /**
     * 事务构建接口
     * 用于延迟构建FragmentTransaction
     */
    private interface TransactionBuilder {
        /**
         * Called lazily inside safeExecuteTransaction, after the safety check and with the
         * activity's support FragmentManager; returning null aborts the operation with false.
         */
        FragmentTransaction buildTransaction(FragmentManager fragmentManager);
    }

    /**
     * 提交策略枚举
     */
    public enum CommitStrategy {
        /**
         * 标准提交
         */
        COMMIT,

        /**
         * 允许状态丢失的提交
         */
        COMMIT_ALLOWING_STATE_LOSS,

        /**
         * 立即提交
         */
        COMMIT_NOW,

        /**
         * 立即提交并允许状态丢失
         */
        COMMIT_NOW_ALLOWING_STATE_LOSS
    }
}
