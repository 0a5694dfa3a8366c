package com.torritor.fx.sdk.core.entity;

/**
 * 角色数据上报类型
 */
public enum Report {
    /** 选服页 */
    SELECT_SERVER_PAGE,
    /** 创角页 */
    CREATE_ROLE_PAGE,
    /** 创建角色 */
    CREATE_ROLE,
    /** 进入游戏 */
    ENTER_GAME,
    /** 角色升级 */
    UPGRADE_LEVEL,
    /** 战力变化 */
    UPGRADE_POWER,
    /** 累计充值 */
    TOTAL_RECHARGE,
    /** 完成新手引导 */
    FX_TUTORIAL_FINISH,
    /** 完成关卡 */
    FX_LEVEL_FINISH,
    /** 完成任务 */
    FX_QUEST_FINISH,
    /** 打开商城 */
    FX_OPEN_MALL
}
