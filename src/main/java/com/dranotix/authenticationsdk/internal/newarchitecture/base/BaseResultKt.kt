/*
 * Builds BaseResult values and chains work on success; error cases pass through unchanged, since
 * their covariant types already fit the new result type.
 */
@file:JvmName("BaseResultKt")

package com.dranotix.authenticationsdk.internal.newarchitecture.base

fun <S, E> BaseResult<S, E>.isSuccess(): Boolean = this is BaseResult.Success

/**
 * The lambda returns a BaseResult itself, so a failing step becomes the chain's result.
 */
inline infix fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (S) -> BaseResult<R, E>): BaseResult<R, E> =
    when (this) {
        is BaseResult.Success -> onSuccess(value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }

inline infix fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (S) -> R): BaseResult<R, E> =
    when (this) {
        is BaseResult.Success -> BaseResult.Success(onSuccess(value))
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }

fun <T> T.toSuccessResult(): BaseResult.Success<T> = BaseResult.Success(this)

/**
 * Keeps the exception alongside its message, which may be null.
 */
fun Exception.toGenericError(): BaseResult.GenericError = BaseResult.GenericError(message, this)
