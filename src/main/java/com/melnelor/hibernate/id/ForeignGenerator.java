package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;

/**
 * 外部生成策略（Application）
 */
public class ForeignGenerator extends org.hibernate.id.ForeignGenerator {

    /**
     * Keeps an identifier the entity already carries; only a null, empty-string or zero id falls
     * through to the inherited foreign-key lookup, so preset ids are never overwritten.
     */
    @Override
    public Serializable generate(SharedSessionContractImplementor session, Object object) throws HibernateException {
        Serializable id = (Serializable) ReflectUtil.getIdValue(object);
        if (id == null || (String.class.isInstance(id) && id.toString().length() == 0)
                || (Number.class.isInstance(id) && ((Number) id).doubleValue() == 0)) {
            id = super.generate(session, object);
        }
        return id;
    }

}
