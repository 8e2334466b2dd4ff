package com.melnelor.hibernate.id;

import com.melnelor.hibernate.util.ReflectUtil;

import java.io.Serializable;

import org.hibernate.HibernateException;
import org.hibernate.engine.spi.SharedSessionContractImplementor;

/**
 * Identity生成策略（自增长）
 * GeneratedValue(strategy=GenerationType.IDENTITY)
 */
public class IdentityGenerator extends org.hibernate.id.IdentityGenerator {
	
	/**
	 * A preset non-empty id is returned unchanged; only a null, empty-string or zero id defers to
	 * the inherited identity handling.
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
