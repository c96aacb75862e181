/*
 * Declares an empty class with no fields, methods or state.
 */
package com.tencent.tsdm.usercenter.teamvote;

public class TeamVoteQueryReq {
}
