/*
 * Builds reflective ParameterizedType descriptors that tell a JSON parser to read a response
 * envelope as ResponseBean<X>. X comes from the generic argument of the callback's implemented
 * interface. resolveBeanType uses that argument directly, while resolveListType wraps a class
 * found by SystemInfoUtils in List. A subclass picks one or the other depending on whether the
 * payload is a JSON array.
 */
package com.obraren.tool.network.core;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.utils.SystemInfoUtils;
import com.obraren.tool.utils.Size2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ResponseTypeResolver implements ResponseHandler {

    protected <T> ParameterizedType resolveListType(IResponse<T> response) {
        Type[] types = response.getClass().getGenericInterfaces();
        if (types.getClass().isAssignableFrom(ParameterizedType[].class)) {
            ArrayList<Size2> size2s = new ArrayList<>();
            size2s.add(new Size2(0, 0));
            size2s.add(new Size2(1, 0));
            // The class is resolved from the callback using index 0 and the Size2 path built
            // above. If it resolves to Item, the method returns ResponseBean<List<Item>>.
            Class<?> clazz = SystemInfoUtils.resolveGenericType(response, 0, size2s);
            ParameterizedType listType = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{listType});
        } else {
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
    }

    protected <T> ParameterizedType resolveBeanType(IResponse<T> response) {
        Type[] types = response.getClass().getGenericInterfaces();
        if (types.getClass().isAssignableFrom(ParameterizedType[].class)) {
            // Takes the first generic interface and its first type argument, so the callback must
            // declare a parameterized interface first. For example, IResponse<User> yields
            // ResponseBean<User>. If that interface is not a ParameterizedType, the cast throws.
            Type clazz = ((ParameterizedType) types[0]).getActualTypeArguments()[0];
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{clazz});
        } else {
            return new ParameterizedTypeImpl(ResponseBean.class, new Type[]{Object.class});
        }
    }
}
