package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;

/**
 * 增量生成策略（适合使用查询最大值增量方式，对系统性能会有影响）
 * GeneratedValue(generator="increment",strategy=GenerationType.IDENTITY)
 */
public class IncrementGenerator extends org.hibernate.id.IncrementGenerator {
	
	/**
	 * Skips the inherited max-value increment whenever the entity already has a non-null,
	 * non-empty, non-zero id, so no counter value is consumed for it.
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
