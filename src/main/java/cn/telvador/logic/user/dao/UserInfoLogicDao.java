/*
 * Declares an empty class with no fields or methods.
 */
package cn.telvador.logic.user.dao;

public class UserInfoLogicDao {
	
}
